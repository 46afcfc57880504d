/*
 * The Dagger-style application component ComponentHolder2.provide builds on every request (a
 * library copy's component role): the Application and the dependency it was built from, as
 * AppComponentFactory reads the same pair from its providers. Nothing is cached.
 */
package unnamed;

import android.app.Application;

public final class ApplicationComponent {
    public final Application application;
    public final ComponentDependency dependency;

    public ApplicationComponent(Application application, ComponentDependency dependency) {
        this.application = application;
        this.dependency = dependency;
    }
}
