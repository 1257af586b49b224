/* Part of the backend stand-in: the endpoints of buyer's and seller's stock orders. */
package backend;

final class StockOrderApi {
	private StockOrderApi() {
	}

	static void register(final BackendServer server) {
	}
}
