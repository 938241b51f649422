// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** A broadcast group; see {@link ServiceGroup}. */
public class GroupType extends ServiceGroup {
    public GroupType(long groupType, long groupId) {
        super(groupType, groupId);
    }
}
