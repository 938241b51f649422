// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** The kind of login token a user is bound with. */
public enum TokenType {
    TYPE_UDB_TOKEN(0),
    TYPE_NEW_UDB_TOKEN(1);

    private final int value;

    TokenType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
