/*
 * A Runnable that passes the helper's writable database to a task's perform method, so a task can
 * run wherever a Runnable is accepted.
 */
package barcode.history;

public class DbTaskRunner implements Runnable {
    public DbHelper dbHelper;

    public DbTask task;

    public DbTaskRunner(DbHelper dbHelper, DbTask task) {
        this.dbHelper = dbHelper;
        this.task = task;
    }

    @Override
    public void run() {
        task.perform(dbHelper.getWritableDatabase());
    }
}
