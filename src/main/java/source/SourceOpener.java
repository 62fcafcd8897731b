package source;

/**
 * Opens the data source of a file; kind tells which data, owner is who asked.
 */
public final class SourceOpener {
    public final int kind;
    public final Object owner;

    public SourceOpener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
