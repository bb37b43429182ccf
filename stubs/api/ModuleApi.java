// Stand-in for Play services' OptionalModuleApi: marks an API whose module is installed on demand.
package api;

public interface ModuleApi {
}
