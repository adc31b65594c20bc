/*
 * Transforms the value passed to onSuccess with mapper before it goes downstream. Subscribing
 * through g hands source a MapObserver that wraps the downstream o_2. That observer forwards b and
 * onError unchanged, and onSuccess calls mapper.apply and passes the result through de.b_2.d with
 * a null-value message.
 */
package app.single;

import be.f_2;

import wd.n_2;
import wd.o_2;
import wd.p;

import zd.b_2;

public final class SingleMap<T, R> extends n_2<R> {

    final p<? extends T> source;

    final f_2<? super T, ? extends R> mapper;

    public SingleMap(p<? extends T> source, f_2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void g(o_2<? super R> t) {
        source.a(new MapObserver<T, R>(t, mapper));
    }

    static final class MapObserver<T, R> implements o_2<T> {
        final o_2<? super R> downstream;

        final f_2<? super T, ? extends R> mapper;

        MapObserver(o_2<? super R> actual, f_2<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void b(b_2 d) {
            downstream.b(d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T t) {
            R v;
            // If mapper.apply or de.b_2.d throws, the error goes to onError, and the return skips
            // downstream.onSuccess, so this call delivers either a value or an error, never both.
            try {
                v = de.b_2.d(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                ae.a_2.b(ex);
                onError(ex);
                return;
            }
            downstream.onSuccess(v);
        }
    }
}
