/*
 * Handles the buttons of the kinship calculator screen, choosing behaviour by an action code fixed
 * when the listener is built. Most codes push a copy of the activity's NameStack onto its
 * ObjectStack, then append one relative word to the relation text and a matching short code to
 * every NameStack entry. Code 3 undoes a step by popping that copy, and code 4 resets to the lone
 * speaker. Codes 1 and 2 send the relation to a web service, with replies and failures routed
 * through callback dispatchers keyed 17 and 20. The activity's relationText, nameStack, stack,
 * reversed flag and view groups form the shared state.
 */
package telvonix;

import android.view.View;

import com.elderex.toolbox.functions.telvonix.TelvoNixActivity;


import app.dispatch6.CallbackDispatcher;

import http.HttpClient;

import stack.ObjectStack;

import app.ui3.DialogManager;

import app.util.AppUtils;

public final class RelationshipClickListener implements View.OnClickListener {

    public final int action;
    public final TelvoNixActivity activity;

    public RelationshipClickListener(TelvoNixActivity telvoNixActivity, int action) {
        this.action = action;
        this.activity = telvoNixActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // Code 0 appends the daughter step with code d.
            case 0: {
                TelvoNixActivity calculator = this.activity;
                // After a reset the text is one character and each step adds three. From 19
                // characters one more step is allowed, but at 22 further steps are ignored, which
                // caps the chain at seven steps.
                if (calculator.relationText.length() < 22) {
                    ObjectStack objectStack = calculator.stack;
                    // The copy is pushed before anything changes, so code 3 can restore exactly
                    // this state.
                    objectStack.push(new NameStack(calculator.nameStack));
                    calculator.relationText.append("的女儿");
                    TelvoNixActivity.updateTitle(calculator);
                    // The female group is shown because the newly added relative is female, while
                    // the male and option groups are hidden.
                    TelvoNixActivity.showView(calculator.femaleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.maleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.optionGroup);
                    TelvoNixActivity.showView(calculator.resultGroup);
                    calculator.confirmButton.setEnabled(true);
                    // Every candidate entry gets the same code, and updateResult runs only after
                    // both the text and the codes are updated.
                    calculator.nameStack.appendToAll("d");
                    calculator.updateResult();
                    return;
                }
                return;
            }
            // Code 1 queries the service for the whole relation chain, with the speaker as the
            // other side and reverse=false.
            case 1: {
                DialogManager dialogManager = DialogManager.getInstance();
                TelvoNixActivity calculator = this.activity;
                dialogManager.showLoadingDialog(calculator, "正在计算关系...");
                String relation = calculator.relationText.toString();
                // The spouse prefixes fix the sex; otherwise the chosen sex is sent
                String url = "https://api.service.example/api4/tools/telvonix?text=我&target=" + relation
                        + "&sex=" + (relation.startsWith("我的丈夫") ? 0
                        : relation.startsWith("我的妻子") ? 1 : calculator.sex) + "&type=default&reverse=false";
                // The reply goes to the dispatcher built with this listener and key 17.
                // RelationshipErrorTask takes that same dispatcher type and reads this listener
                // back from its target to report failures and dismiss the loading dialog.
                HttpClient.getInstance().get(url, (app.net.HttpCallback) new CallbackDispatcher(this, 17));
                return;
            }
            // Code 2 asks the reverse question, alternating direction on each press through the
            // reversed flag.
            case 2: {
                TelvoNixActivity calculator = this.activity;
                // This code relies on a result from an earlier query; an empty resultRelation only
                // shows a toast.
                if (calculator.resultRelation.length() == 0) {
                    AppUtils.showToast(calculator, "请先输入一个亲戚关系");
                } else {
                    calculator.displayView.setText("TA称呼我");
                    DialogManager.getInstance().showLoadingDialog(calculator, "正在计算互查关系...");
                    try {
                        boolean reversed = calculator.reversed;
                        String text = "我";
                        String target;
                        // On the first press, text is the relation, target is the speaker, and
                        // reversed flips to true. The next press swaps them and flips it back.
                        if (!reversed) {
                            text = calculator.resultRelation;
                            calculator.displayView.setText("TA称呼我");
                            calculator.reversed = true;
                            target = "我";
                        } else {
                            target = calculator.resultRelation;
                            calculator.displayView.setText("我称呼TA");
                            calculator.reversed = false;
                        }
                        // The reverse parameter carries the flag after the flip, so a first press
                        // sends reverse=true. Sex comes from the husband or wife prefix of
                        // resultRelation, or else from the chosen sex.
                        String url = "https://api.service.example/api4/tools/telvonix?text=" + text
                                + "&target=" + target + "&sex=" + (calculator.resultRelation.startsWith("我的丈夫") ? 0
                                : calculator.resultRelation.startsWith("我的妻子") ? 1 : calculator.sex) + "&type=default&reverse=" + calculator.reversed;
                        // Replies go to the callback2 dispatcher with key 20, the type from which
                        // RelationshipResponseErrorTask reads this listener.
                        HttpClient.getInstance().get(url, new app.callback2.CallbackDispatcher(this, 20));
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogManager.getInstance().dismissLoadingDialog();
                        calculator.errorView.setText("URL编码失败");
                    }
                }
                return;
            }
            // Code 3 undoes the last step and re-enables the confirm button.
            case 3: {
                TelvoNixActivity calculator = this.activity;
                calculator.confirmButton.setEnabled(true);
                // An empty first entry means no step is coded yet, so the stack is cleared instead
                // of popped.
                if (calculator.nameStack.getItem(0).length() != 0) {
                    ObjectStack objectStack = calculator.stack;
                    int top = objectStack.top;
                    if (top != -1) {
                        // Restore the previous state from the undo stack
                        Object previous = null;
                        if (top != -1) {
                            previous = ((Object[]) objectStack.elements)[top];
                            Object[] elements = (Object[]) objectStack.elements;
                            objectStack.top = top - 1;
                            elements[top] = null;
                        }
                        // The popped copy replaces nameStack outright, so the activity now works
                        // on that snapshot.
                        calculator.nameStack = (NameStack) previous;
                    } else {
                        calculator.nameStack.clear();
                    }
                } else {
                    calculator.nameStack.clear();
                }
                // Drops the last three-character step, for example 我的女儿 (4 characters) back to 我.
                // The lone one-character speaker is left as it is.
                if (calculator.relationText.length() > 1) {
                    StringBuffer relationText = calculator.relationText;
                    relationText.delete(relationText.length() - 3, calculator.relationText.length());
                }
                calculator.displayView.setText(calculator.relationText);
                NameStack nameStack = calculator.nameStack;
                // After clear the size is 2, so this branch also runs then and leaves currentKey
                // empty.
                if (nameStack.size != 0) {
                    String item = nameStack.getItem(0);
                    // currentKey is the last comma-separated code of the first entry, for example
                    // f,m gives m. isMale then picks which option group appears.
                    calculator.currentKey = item.indexOf(',') != -1 ? item.substring(item.lastIndexOf(',') + 1, item.length()) : item;
                    if (calculator.isMale()) {
                        TelvoNixActivity.hideView(calculator, calculator.femaleGroup);
                        TelvoNixActivity.showView(calculator.maleGroup);
                    } else {
                        TelvoNixActivity.hideView(calculator, calculator.maleGroup);
                        TelvoNixActivity.showView(calculator.femaleGroup);
                    }
                }
                return;
            }
            // Code 4 resets to the lone speaker: the text becomes 我, errors are cleared, the
            // NameStack holds two empty entries, and the forward direction is restored.
            case 4: {
                TelvoNixActivity calculator = this.activity;
                TelvoNixActivity.hideView(calculator, calculator.femaleGroup);
                TelvoNixActivity.hideView(calculator, calculator.maleGroup);
                TelvoNixActivity.hideView(calculator, calculator.optionGroup);
                TelvoNixActivity.showView(calculator.resultGroup);
                calculator.confirmButton.setEnabled(true);
                StringBuffer stringBuffer = calculator.relationText;
                stringBuffer.delete(0, stringBuffer.length());
                calculator.relationText.append("我");
                calculator.displayView.setText("我");
                calculator.errorView.setText("");
                calculator.nameStack.clear();
                calculator.reversed = false;
                return;
            }
            // Code 5 appends the husband step with code h and shows the male group to match the
            // new relative. It keeps the same 22-character cap and snapshot-first order as code 0.
            case 5: {
                TelvoNixActivity calculator = this.activity;
                if (calculator.relationText.length() < 22) {
                    ObjectStack objectStack = calculator.stack;
                    objectStack.push(new NameStack(calculator.nameStack));
                    calculator.relationText.append("的丈夫");
                    TelvoNixActivity.updateTitle(calculator);
                    TelvoNixActivity.showView(calculator.maleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.femaleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.optionGroup);
                    TelvoNixActivity.showView(calculator.resultGroup);
                    calculator.confirmButton.setEnabled(true);
                    calculator.nameStack.appendToAll("h");
                    calculator.updateResult();
                    return;
                }
                return;
            }
            // Code 6 appends the wife step with code w.
            case 6: {
                TelvoNixActivity calculator = this.activity;
                if (calculator.relationText.length() < 22) {
                    ObjectStack objectStack = calculator.stack;
                    objectStack.push(new NameStack(calculator.nameStack));
                    calculator.relationText.append("的妻子");
                    TelvoNixActivity.updateTitle(calculator);
                    TelvoNixActivity.showView(calculator.femaleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.maleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.optionGroup);
                    TelvoNixActivity.showView(calculator.resultGroup);
                    calculator.confirmButton.setEnabled(true);
                    calculator.nameStack.appendToAll("w");
                    calculator.updateResult();
                    return;
                }
                return;
            }
            // Code 7 appends the father step with code f.
            case 7: {
                TelvoNixActivity calculator = this.activity;
                if (calculator.relationText.length() < 22) {
                    ObjectStack objectStack = calculator.stack;
                    objectStack.push(new NameStack(calculator.nameStack));
                    calculator.relationText.append("的爸爸");
                    TelvoNixActivity.updateTitle(calculator);
                    TelvoNixActivity.showView(calculator.maleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.femaleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.optionGroup);
                    TelvoNixActivity.showView(calculator.resultGroup);
                    calculator.confirmButton.setEnabled(true);
                    calculator.nameStack.appendToAll("f");
                    calculator.updateResult();
                    return;
                }
                return;
            }
            // Code 8 appends the mother step with code m.
            case 8: {
                TelvoNixActivity calculator = this.activity;
                if (calculator.relationText.length() < 22) {
                    ObjectStack objectStack = calculator.stack;
                    objectStack.push(new NameStack(calculator.nameStack));
                    calculator.relationText.append("的妈妈");
                    TelvoNixActivity.updateTitle(calculator);
                    TelvoNixActivity.showView(calculator.femaleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.maleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.optionGroup);
                    TelvoNixActivity.showView(calculator.resultGroup);
                    calculator.confirmButton.setEnabled(true);
                    calculator.nameStack.appendToAll("m");
                    calculator.updateResult();
                    return;
                }
                return;
            }
            // Code 9 appends the older-brother step with code ob.
            case 9: {
                TelvoNixActivity calculator = this.activity;
                if (calculator.relationText.length() < 22) {
                    ObjectStack objectStack = calculator.stack;
                    objectStack.push(new NameStack(calculator.nameStack));
                    calculator.relationText.append("的哥哥");
                    TelvoNixActivity.updateTitle(calculator);
                    TelvoNixActivity.showView(calculator.maleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.femaleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.optionGroup);
                    TelvoNixActivity.showView(calculator.resultGroup);
                    calculator.confirmButton.setEnabled(true);
                    calculator.nameStack.appendToAll("ob");
                    calculator.updateResult();
                    return;
                }
                return;
            }
            // Code 10 appends the younger-brother step with code lb.
            case 10: {
                TelvoNixActivity calculator = this.activity;
                if (calculator.relationText.length() < 22) {
                    ObjectStack objectStack = calculator.stack;
                    objectStack.push(new NameStack(calculator.nameStack));
                    calculator.relationText.append("的弟弟");
                    TelvoNixActivity.updateTitle(calculator);
                    TelvoNixActivity.showView(calculator.maleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.femaleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.optionGroup);
                    TelvoNixActivity.showView(calculator.resultGroup);
                    calculator.confirmButton.setEnabled(true);
                    calculator.nameStack.appendToAll("lb");
                    calculator.updateResult();
                    return;
                }
                return;
            }
            // Code 11 appends the older-sister step with code os.
            case 11: {
                TelvoNixActivity calculator = this.activity;
                if (calculator.relationText.length() < 22) {
                    ObjectStack objectStack = calculator.stack;
                    objectStack.push(new NameStack(calculator.nameStack));
                    calculator.relationText.append("的姐姐");
                    TelvoNixActivity.updateTitle(calculator);
                    TelvoNixActivity.showView(calculator.femaleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.maleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.optionGroup);
                    TelvoNixActivity.showView(calculator.resultGroup);
                    calculator.confirmButton.setEnabled(true);
                    calculator.nameStack.appendToAll("os");
                    calculator.updateResult();
                    return;
                }
                return;
            }
            // Code 12 appends the younger-sister step with code ls.
            case 12: {
                TelvoNixActivity calculator = this.activity;
                if (calculator.relationText.length() < 22) {
                    ObjectStack objectStack = calculator.stack;
                    objectStack.push(new NameStack(calculator.nameStack));
                    calculator.relationText.append("的妹妹");
                    TelvoNixActivity.updateTitle(calculator);
                    TelvoNixActivity.showView(calculator.femaleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.maleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.optionGroup);
                    TelvoNixActivity.showView(calculator.resultGroup);
                    calculator.confirmButton.setEnabled(true);
                    calculator.nameStack.appendToAll("ls");
                    calculator.updateResult();
                    return;
                }
                return;
            }
            // Any other code appends the son step with code s and shows the male group.
            default: {
                TelvoNixActivity calculator = this.activity;
                if (calculator.relationText.length() < 22) {
                    ObjectStack objectStack = calculator.stack;
                    objectStack.push(new NameStack(calculator.nameStack));
                    calculator.relationText.append("的儿子");
                    TelvoNixActivity.updateTitle(calculator);
                    TelvoNixActivity.showView(calculator.maleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.femaleGroup);
                    TelvoNixActivity.hideView(calculator, calculator.optionGroup);
                    TelvoNixActivity.showView(calculator.resultGroup);
                    calculator.confirmButton.setEnabled(true);
                    calculator.nameStack.appendToAll("s");
                    calculator.updateResult();
                    return;
                }
                return;
            }
        }
    }
}
