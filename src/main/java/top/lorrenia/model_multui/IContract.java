/*
 * Presenter and view contracts: presenters detach, and views show loading, empty or error states.
 */
package top.lorrenia.model_multui;

public interface  IContract {

    interface  IPresenter{
        void detachView();
    }

    interface  IView{
        void showLoading();

        void showEmpty();

        void showError();
    }
}
