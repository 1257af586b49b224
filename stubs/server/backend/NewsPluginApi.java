/* Part of the backend stand-in: the endpoints of maps, pickers, filters, trade news and prices. */
package backend;

final class NewsPluginApi {
	private NewsPluginApi() {
	}

	static void register(final BackendServer server) {
	}
}
