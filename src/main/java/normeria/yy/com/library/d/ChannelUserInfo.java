package normeria.yy.com.library.d;

/**
 * One channel user in a channel user-info broadcast of the channel sdk.
 */
public class ChannelUserInfo {
}
