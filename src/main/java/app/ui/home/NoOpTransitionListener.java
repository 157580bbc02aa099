package app.ui.home;

/**
 * Every transition callback is empty, and the constructor keeps no reference to the fragment.
 */
public class NoOpTransitionListener implements i.a0.m_2.d {

    public NoOpTransitionListener(HostFragment browseFragment) {
    }

    @Override
    public void a(i.a0.m_2 transition) {
    }

    @Override
    public void b(i.a0.m_2 transition) {
    }

    @Override
    public void c(i.a0.m_2 transition) {
    }

    @Override
    public void d(i.a0.m_2 transition) {
    }

    @Override
    public void e(i.a0.m_2 transition) {
    }
}
