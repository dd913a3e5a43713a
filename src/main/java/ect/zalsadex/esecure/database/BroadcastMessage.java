package ect.zalsadex.esecure.database;

/**
 * One broadcast message from the server, as stored by {@link BroadcastMessageStore}.
 */
public final class BroadcastMessage {
    private final String id;
    private final String type;
    private final String timestamp;
    private final String body;

    /**
     * Package-private, so only code in this package, such as BroadcastMessageStore, creates
     * messages.
     */
    BroadcastMessage(String id, String type, String timestamp, String body) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.body = body;
    }

    public String getId() {
        return id;
    }

    /**
     * "11" marks a message that cannot be deleted.
     */
    public String getType() {
        return type;
    }

    /**
     * Fetch time in milliseconds, as text.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns the same value as getBody.
     */
    public String getContent() {
        return body;
    }
}
