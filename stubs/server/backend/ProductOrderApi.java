/* Part of the backend stand-in: the endpoints of buyer's and seller's product orders, evaluations. */
package backend;

final class ProductOrderApi {
	private ProductOrderApi() {
	}

	static void register(final BackendServer server) {
	}
}
