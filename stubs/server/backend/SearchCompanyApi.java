/* Part of the backend stand-in: the endpoints of search and the company centre. */
package backend;

final class SearchCompanyApi {
	private SearchCompanyApi() {
	}

	static void register(final BackendServer server) {
	}
}
