package model;

/**
 * The registry that loader factories are asked to build their loaders for.
 */
public interface FactoryRegistry {
}
