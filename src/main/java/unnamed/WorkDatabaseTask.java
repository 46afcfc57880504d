/*
 * When invoked, queues an atr task for workName on the work manager's database and then calls
 * WorkScheduler.schedule. It always returns kc0.鷫. The constructor used fixes the mode: the (wu0,
 * String) form sets mode 0 and builds atr with flag 1, while the (String, wu0) form sets mode 1
 * and builds atr with flag 0.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseTask implements CloseBlock {
    public final byte mode;
    public final String workName;
    public final wu0 workManager;

    // 构造方法A：对应 mode = 0
    public WorkDatabaseTask(wu0 workManager, String workName) {
        this.mode = 0;
        this.workManager = workManager;
        this.workName = workName;
    }

    // 构造方法B：对应 mode = 1
    // 注意参数顺序变化：(workName, workManager)
    public WorkDatabaseTask(String workName, wu0 workManager) {
        this.mode = 1;
        this.workName = workName;
        this.workManager = workManager;
    }

    // ==========================================
    //  invoke 逻辑
    // ==========================================
    @Override
    public Object invoke() {
        kc0 unit = kc0.鷫;
        WorkDatabase database;

        switch (mode) {
            default:
            // Only the constructors set mode, and they use only 0 or 1. The default label shares
            // the mode 0 path.
            case 0:
                database = workManager.癰;
                atr runnable = new atr(database, workName, workManager, (byte) 1);
                WrappedRunnable wrapped = new WrappedRunnable(runnable, (byte) 3);
                // In both modes the wrapped task goes to the database before scheduling runs, and
                // both use the same database, 癰.
                database.鸅(wrapped);
                WorkScheduler.schedule(workManager.碁, database, workManager.鷯);
                break;

            case 1:
                database = workManager.癰;
                atr runnable2 = new atr(database, workName, workManager, (byte) 0);
                WrappedRunnable wrapped2 = new WrappedRunnable(runnable2, (byte) 3);
                database.鸅(wrapped2);
                WorkScheduler.schedule(workManager.碁, database, workManager.鷯);
                break;
        }

        return unit;
    }
}
