/*
 * Tests how UploadTransactionManager reuses or renews the server-side upload transaction stored on
 * a DefinitionModel. Its collaborators are dynamic proxies built by fake, which append each
 * invoked method name to calls, so each test can assert the exact order of API, storage and
 * database-transaction steps. The storage proxy rewrites its own log entry to show the transaction
 * id the model held on entry. The database runner records its own marker and then runs the task on
 * the calling thread.
 */
package ch.renlevio.jo.device.legacy.sync.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.network.api.RenlevioJournalApi;
import ch.renlevio.jo.device.network.data.CheckTransactionResult;
import ch.renlevio.jo.device.network.data.StartTransactionOptions;
import ch.renlevio.jo.device.network.data.StartTransactionResult;
import ch.renlevio.jo.device.network.data.State;

public class UploadTransactionManagerTest {

    /**
     * Shared log of proxy method names and database-transaction markers, in invocation order.
     */
    private final List<String> calls = new ArrayList<>();
    private final DefinitionModel definition = new DefinitionModel();
    private CheckTransactionResult checkResult;
    private StartTransactionResult startResult;

    /**
     * Builds a manager over fresh fakes; each test sets definition, checkResult and startResult,
     * and the proxies read them when they are called.
     */
    private UploadTransactionManager manager() {
        definition.uid = "def-1";
        // Any API method other than these two throws an AssertionError naming it.
        RenlevioJournalApi api = fake(RenlevioJournalApi.class, (name, args) -> {
            switch (name) {
                case "checkUploadTransaction":
                    return checkResult;
                case "startUploadTransaction":
                    assertEquals("def-1", ((StartTransactionOptions) args[0]).getDefinitionUid());
                    return startResult;
                default:
                    throw new AssertionError(name);
            }
        });
        DefinitionStorage storage = fake(DefinitionStorage.class, (name, args) -> {
            switch (name) {
                case "getByUid":
                    // Only the uid "def-1" resolves to the shared definition; any other uid gives
                    // null.
                    return "def-1".equals(args[0]) ? definition : null;
                case "resetTransaction":
                case "saveModel":
                    DefinitionModel model = (DefinitionModel) args[0];
                    // fake has already appended the bare method name, so the last entry is
                    // replaced by name plus the id the model held on entry; for resetTransaction
                    // that is the id before it is cleared, e.g. "resetTransaction t-1".
                    calls.set(calls.size() - 1, name + " " + model.transactionId);
                    if (name.equals("resetTransaction")) {
                        model.transactionId = null;
                    }
                    return model;
                default:
                    throw new AssertionError(name);
            }
        });
        // Error reports return null and show up only as "reportError" in calls.
        ErrorReporter errorReporter = fake(ErrorReporter.class, (name, args) -> null);
        // The runner logs "database transaction" and then runs the task synchronously, so storage
        // calls made by the task appear after that marker.
        return new UploadTransactionManager(api, task -> {
            calls.add("database transaction");
            task.run();
        }, new ResetTransactionTaskFactory(), storage, errorReporter);
    }

    @Test
    public void transactionStillOpenOnTheServerIsContinued() {
        definition.transactionId = "t-1";
        checkResult = new CheckTransactionResult(true, new State(State.CODE_OK, null));

        DefinitionModel result = manager().startOrContinueTransaction(new StartTransactionOptions("def-1", null, null));

        assertSame(definition, result);
        assertEquals("t-1", result.transactionId);
        // A stored id plus a successful check means the transaction is continued: no start, no
        // storage write and no database transaction.
        assertEquals("[getByUid, checkUploadTransaction]", calls.toString());
    }

    @Test
    public void closedTransactionIsResetBeforeANewOneIsStartedAndKept() {
        definition.transactionId = "t-1";
        // An error state from the check makes t-1 unusable; the expected log then shows the
        // database-transaction marker, the reset of t-1, a new start and the save of t-2.
        checkResult = new CheckTransactionResult(true, new State(State.CODE_ERROR, "unknown transaction"));
        startResult = new StartTransactionResult(true, new State(State.CODE_OK, null), "t-2");

        DefinitionModel result = manager().startOrContinueTransaction(new StartTransactionOptions("def-1", "c-1", null));

        assertEquals("t-2", result.transactionId);
        assertEquals("[getByUid, checkUploadTransaction, database transaction, resetTransaction t-1, "
                + "startUploadTransaction, saveModel t-2]", calls.toString());
    }

    @Test
    public void startWithoutTransactionIdFails() {
        // definition.transactionId is still unset here, so the log shows no check and the manager
        // goes straight to starting; a start answer without an id is the failure case.
        startResult = new StartTransactionResult(true, new State(State.CODE_OK, null), null);
        UploadTransactionManager manager = manager();
        try {
            manager.startOrContinueTransaction(new StartTransactionOptions("def-1", null, null));
            fail("expected IllegalStateException");
        } catch (IllegalStateException expected) {
            // After the failure the model still has no transaction id.
            assertNull(definition.transactionId);
        }
        // The failure is passed to the error reporter, and no storage write happens.
        assertEquals("[getByUid, startUploadTransaction, reportError]", calls.toString());
    }

    private interface Answer {
        Object answer(String name, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, Answer answer) {
        // Every method invoked on the proxy is logged by name before answer picks the return
        // value; args is null for methods without parameters.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return answer.answer(method.getName(), args);
        });
    }
}
