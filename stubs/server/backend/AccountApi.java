/* Part of the backend stand-in: the endpoints of accounts, settings, entrust buy and the start's global endpoints. */
package backend;

final class AccountApi {
	private AccountApi() {
	}

	static void register(final BackendServer server) {
	}
}
