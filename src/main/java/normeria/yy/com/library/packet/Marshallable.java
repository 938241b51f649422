package normeria.yy.com.library.packet;

/**
 * A protocol message or part of one: its uri (message id, 0 for parts) and how it is written to
 * and read from the wire, field by field in a fixed order.
 */
public interface Marshallable {
    int getUri();

    void marshall(Pack pack);

    void unmarshall(Unpack unpack);
}
