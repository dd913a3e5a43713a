package file.manager.util;

/**
 * Holds a display name and a path. Both start as empty strings, never null, until a setter is
 * called.
 */
public final class NamedPath {

    private String name = "";

    private String path = "";

    /**
     * @return the name
     */
    public final String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public final void setName(final String name) {
        // Stored as given; passing null replaces the empty default.
        this.name = name;
    }

    /**
     * @return the path
     */
    public final String getPath() {
        return path;
    }

    /**
     * @param path the path to set
     */
    public final void setPath(final String path) {
        // Like setName: no check or trimming.
        this.path = path;
    }
}
