package model;

import source.SourceOpener;

/**
 * Loads a file's data through the opener of its kind.
 */
public final class FileDataLoader implements Loader {
    public final int kind;
    public final SourceOpener opener;

    public FileDataLoader(int kind, SourceOpener opener) {
        this.kind = kind;
        this.opener = opener;
    }
}
