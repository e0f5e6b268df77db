package c.c.b.d.a.h;

/**
 * Stand-in for the Play Store review library's task: completes once, with a result or an
 * Exception, then runs its listeners.
 */
public final class r {
    public final ListenerQueue b = new ListenerQueue();
    public boolean complete;
    public Object result;
    public Exception exception;

    public void a(Object result) {
        this.result = result;
        complete = true;
        c();
    }

    public void b(Exception exception) {
        this.exception = exception;
        complete = true;
        c();
    }

    // Runs the listeners added so far, if the task is complete.
    public void c() {
        if (complete) {
            b.run(this);
        }
    }

    public Exception d() {
        return exception;
    }

    public Object e() {
        return result;
    }

    public boolean f() {
        return complete && exception == null;
    }
}
