/*
 * Builds the set of commands a web app can call and exposes them to JavaScript. A caller gets a
 * CommandBuilder from newBuilder, adds its own commands, then calls build. build installs security
 * when the bridge is a BaseWebApp, appends the default commands, wraps the list in a
 * CommandWebAppApi and registers it on the web view as "CheckMathWebView". Names stay unique: the
 * first command added under a name wins, so caller commands added before build override defaults
 * of the same name.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp
import com.bramenia.android.leo.cm.basewebapp.secure.BaseWebAppSecurity

object CommandRegistry {

    /** Callers written as CommandRegistry.instance reach this same object. */
    val instance: CommandRegistry get() = this

    class CommandBuilder(val webApp: WebAppBridge) {

        /**
         * Kept in insertion order, with at most one command per name() value.
         */
        val commands: MutableList<WebAppCommand> = mutableListOf()

        fun addCommand(command: WebAppCommand): CommandBuilder {
            // Linear search by name: adding two commands both named "X" keeps only the first, and
            // the second call is silently ignored.
            if (commands.find { it.name() == command.name() } == null) {
                commands.add(command)
            }
            return this
        }

        fun add(command: WebAppCommand): CommandBuilder = addCommand(command)

        fun addCommands(newCommands: List<WebAppCommand>): CommandBuilder {
            newCommands.forEach { addCommand(it) }
            return this
        }

        fun build(): CommandWebAppApi {
            if (webApp is BaseWebApp) {
                // Bridges that are not a BaseWebApp get no security installation and go straight
                // on to command registration.
                BaseWebAppSecurity.install(webApp)
            }

            // 添加默认的外壳 command
            addCommand(CloseWebAppCommand())
            addCommand(RequestConfigCommand())
            addCommand(AddFrogCommand())
            addCommand(SyncTimeCommand())
            addCommand(DataDecryptCommand())
            addCommand(DataEncryptCommand())
            addCommand(GetVipStatusCommand())
            addCommand(UpdateVipStatusCommand())

            addCommand(SaveImageToAlbumCommand())
            // Unlike the other defaults, this command is given the bridge itself when it is built.
            addCommand(SendEventToNativeCommand(webApp))
            addCommand(BitmapPreviewCommand())

            addCommand(GetBh5DataCommand())
            addCommand(GetBh5UserDataCommand())
            addCommand(GetNativeDataCommand())
            addCommand(SetBh5DataCommand())
            addCommand(SetBh5UserDataCommand())
            addCommand(SetNativeDataCommand())

            addCommand(DoShare())
            addCommand(GetDynamicLink())
            addCommand(GetShareChannelListCommand())

            addCommand(GetOrionDataCommand())
            addCommand(SetOnOrionDataChangeCommand())
            addCommand(OpenBrowserCommand())

            addCommand(GetNativeIdCommand())
            addCommand(ClipboardWriteCommand())

            addCommand(UpdateUserInfoCommand())

            addCommand(GetLocalizedStringCommand())

            val commandWebApp = CommandWebAppApi(webApp, commands)
            // Registered only after every default is in the list, so the JavaScript object is
            // exposed with the full command set.
            webApp.webView.addJavascriptInterface(commandWebApp, "CheckMathWebView")
            return commandWebApp
        }
    }

    /**
     * Each call returns a fresh builder with its own empty command list.
     */
    fun newBuilder(webApp: WebAppBridge): CommandBuilder {
        return CommandBuilder(webApp)
    }
}
