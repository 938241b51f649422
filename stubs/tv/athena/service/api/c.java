// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** A broadcast group: its type and id. */
public class c {
    private final long groupType;
    private final long groupId;

    public c(long groupType, long groupId) {
        this.groupType = groupType;
        this.groupId = groupId;
    }

    public long getGroupType() {
        return groupType;
    }

    public long getGroupId() {
        return groupId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof c)) {
            return false;
        }
        c other = (c) o;
        return groupType == other.groupType && groupId == other.groupId;
    }

    @Override
    public int hashCode() {
        return (int) (groupType * 31 + groupId);
    }

    @Override
    public String toString() {
        return "group{" + groupType + ":" + groupId + "}";
    }
}
