package c.c.b.d.a.h;

/**
 * Stand-in for the Play Store review library's task listener: hears the completed task.
 */
public interface a_2 {
    void a(r task);
}
