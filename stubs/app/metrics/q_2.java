// Stand-in for Firebase Sessions internal (obfuscated ProcessDetails): one process's name, pid, importance and whether it is the default process.
package app.metrics;

public final class q_2 {
    public final String a;
    public final int b;
    public final int c;
    public final boolean d;

    public q_2(String processName, int pid, int importance, boolean defaultProcess) {
        this.a = processName;
        this.b = pid;
        this.c = importance;
        this.d = defaultProcess;
    }
}
