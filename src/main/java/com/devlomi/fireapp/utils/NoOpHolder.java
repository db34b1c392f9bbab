/*
 * Empty class with no members, holding no state or behavior.
 */
package com.devlomi.fireapp.utils;

class NoOpHolder {
}
