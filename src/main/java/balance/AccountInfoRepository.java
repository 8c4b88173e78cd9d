package balance;

import account.AccountMe;
import account.FetchResult;
import observable.ObservableValue;

/**
 * Holds the signed-in account's details and balance as last fetched.
 */
public interface AccountInfoRepository {
    AccountMe getBalance();

    boolean hasBalance();

    ObservableValue<FetchResult> getState();

    void updateBalance(AccountMe accountMe);

    void clearBalance();
}
