package android.database;

/** Test helper: the adapters' handle is static, so each test closes it to start on its own file. */
public final class SharedDatabase {
    public static void close() {
        if (DatabaseAdapter.mDb != null) DatabaseAdapter.mDb.close();
        DatabaseAdapter.mDb = null;
    }
}
