// Stand-in for Realm (io.realm), written for this project: the real native core cannot run on the JVM.
package io.realm;

/**
 * Holds no settings: the stand-in always opens the one default database.
 */
public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        /**
         * Needs no prior Realm.init call here, unlike Realm, whose Builder throws
         * IllegalStateException without it.
         */
        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
