/* Part of the backend stand-in: the endpoints of member centre, photo albums, delivery addresses. */
package backend;

final class MemberApi {
	private MemberApi() {
	}

	static void register(final BackendServer server) {
	}
}
