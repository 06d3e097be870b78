// Stand-in for the Facebook Android SDK (com.facebook): the served 4.x versions are built on the old
// support library, whose resources clash with androidx in one resource table.
package com.facebook.share;

public interface Sharer {

    final class Result {
    }
}
