/* Part of the backend stand-in: the endpoints of inquiries, stock, capacity. */
package backend;

final class InquiryStockCapacityApi {
	private InquiryStockCapacityApi() {
	}

	static void register(final BackendServer server) {
	}
}
