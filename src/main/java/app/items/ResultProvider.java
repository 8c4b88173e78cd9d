/*
 * Declares one method returning a non-null SideMenuParserResult from no input.
 */
package app.items;

import org.jetbrains.annotations.NotNull;

import app.sidemenu4.SideMenuParserResult;

public interface ResultProvider {
    @NotNull
    SideMenuParserResult provide();
}
