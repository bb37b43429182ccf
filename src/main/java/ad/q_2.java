package ad;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread (used to continue remote-config set-up tasks). */
public enum q_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
