// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** A broadcast group: its type and id. */
public class ServiceGroup {
    private final long groupType;
    private final long groupId;

    public ServiceGroup(long groupType, long groupId) {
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
        if (!(o instanceof ServiceGroup)) {
            return false;
        }
        ServiceGroup other = (ServiceGroup) o;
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
