// Stand-in for the Facebook Android SDK (com.facebook): the served 4.x versions are built on the old
// support library, whose resources clash with androidx in one resource table.
// The stand-in answers logins and shares on the main looper, never through an activity result, so no
// result is ever this manager's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
