package e.a.b;

/**
 * Stand-in for the colour picker library's colour observer.
 */
public interface e_2 {
    void a(int color, boolean fromUser, boolean propagate);
}
