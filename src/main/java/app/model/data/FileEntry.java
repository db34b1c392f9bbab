package app.model.data;

/**
 * Path, size, type and raw bytes; getData returns the same array the constructor received.
 */
public class FileEntry {

    private String path;
    private byte[] data;
    private int size, type;

    public FileEntry(String path, int size, int type, byte[] data) {
        this.path = path;
        this.size = size;
        this.type = type;
        this.data = data;
    }


    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

}
