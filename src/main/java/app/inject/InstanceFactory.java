package app.inject;

/** Makes a component's instance from the dependencies that the resolver supplies. */
public interface InstanceFactory {
    Object create(DependencyResolver resolver);
}
