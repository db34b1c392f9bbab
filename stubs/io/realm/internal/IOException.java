// Stand-in for Realm's io.realm.internal.IOException (Realm runs only on devices): the unchecked error a
// failed read or write of the database's files raises.
package io.realm.internal;

public class IOException extends RuntimeException {
    public IOException(String message, Throwable cause) {
        super(message, cause);
    }
}
