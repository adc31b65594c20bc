/*
 * One-method callback that receives an io.reactivex Disposable.
 */
package disposables;

import io.reactivex.disposables.Disposable;

public interface DisposableConsumer {
    void accept(Disposable disposable);
}
