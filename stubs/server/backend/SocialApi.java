/* Part of the backend stand-in: the endpoints of friends, groups, chat files and the social profile. */
package backend;

final class SocialApi {
	private SocialApi() {
	}

	static void register(final BackendServer server) {
	}
}
