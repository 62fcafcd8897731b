package model;

/**
 * Builds the loader that a registry delegates to.
 */
public interface LoaderFactory {
    Loader createDelegate(FactoryRegistry registry);
}
