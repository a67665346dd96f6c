/*
 * Handles clicks in ParserResource by action code: 0 closes the screen, 1 starts parsing, and any
 * other code clears the search input.
 */
package app.parser;

import android.view.View;

import com.elderex.toolbox.functions.resourceParser.ParserResource;

public final class ParserResourceClickListener implements View.OnClickListener {
    public final int action;
    public final ParserResource activity;

    public ParserResourceClickListener(ParserResource parserResource, int action) {
        this.action = action;
        this.activity = parserResource;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ParserResource parserResource = this.activity;
        switch (this.action) {
            case 0:
                parserResource.finish();
                return;
            case 1:
                parserResource.startParse();
                return;
            default:
                // Every code other than 0 and 1 clears the input, so a new button needs its own
                // case.
                parserResource.binding.searchInput.setText("");
                return;
        }
    }
}
