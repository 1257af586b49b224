/* Part of the backend stand-in: the endpoints of home, cart, checkout, footprints. */
package backend;

final class IndexApi {
	private IndexApi() {
	}

	static void register(final BackendServer server) {
	}
}
