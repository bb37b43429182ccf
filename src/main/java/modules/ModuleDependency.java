package modules;

/** The dependency that a DependentModule is built with. */
public interface ModuleDependency {
}
