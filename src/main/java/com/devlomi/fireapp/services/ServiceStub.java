/*
 * An empty class with no members or behavior.
 */
package com.devlomi.fireapp.services;

class ServiceStub {
}
