/**
 * This class contains generated code from the Codename One Designer, DO NOT MODIFY!
 * This class is designed for subclassing that way the code generator can overwrite it
 * anytime without erasing your changes which should exist in a subclass!
 * For details about this file and how it works please read this blog post:
 * http://codenameone.blogspot.com/2010/10/ui-builder-class-how-to-actually-use.html
*/
package generated;

import com.codename1.ui.*;
import com.codename1.ui.util.*;
import com.codename1.ui.plaf.*;
import java.util.Hashtable;
import com.codename1.ui.events.*;

/**
 * Base for the app's UI logic: startApp loads the resources and shows the first form, the find
 * methods look up components by name, and each lifecycle hook (exit, before, post, onCreate, state
 * save and restore, commands and component actions) compares the form, container or component name
 * against fixed names and calls an empty method for that name. Subclasses override the empty
 * methods.
 */
public abstract class StateMachineBase extends UIBuilder {
    /**
     * Form or container whose before-show hook is running. beforeShow and beforeShowContainer set
     * it before calling the named hook, and the dispatchers clear it after that hook. This lets
     * the no-argument find methods reach components of a form that is not yet the current one on
     * the Display.
     */
    private Container aboutToShowThisContainer;
    /**
     * this method should be used to initialize variables instead of
     * the constructor/class scope to avoid race conditions
     */
    /**
    * @deprecated use the version that accepts a resource as an argument instead
    
**/
    protected void initVars() {}

    /**
     * Hook run by startApp once the resource file is known: with the opened Resources, or with
     * fetchResourceFile() when none could be opened. The no-argument initVars runs earlier, before
     * any resource is loaded, and is the only one createWidget calls.
     */
    protected void initVars(Resources res) {}

    /**
     * The whole startup runs inside this constructor, so a subclass's own field initializers have
     * not run yet when hooks such as initVars or beforeMain are called; Java initializes subclass
     * fields only after the superclass constructor returns. Anything those hooks need must
     * therefore be set up inside the hooks.
     */
    public StateMachineBase(Resources res, String resPath, boolean loadTheme) {
        startApp(res, resPath, loadTheme);
    }

    /**
     * Registers the six component types, optionally installs the theme, then shows the first form.
     * With loadTheme and no res, resPath is opened: a name ending in .res as a single resource,
     * any other name as a layered one. An IOException is only printed, which leaves res null. A
     * non-null res goes through showForm. A null res makes createContainer build the form from
     * resPath, and the before and post hooks are then called here around show().
     */
    public Container startApp(Resources res, String resPath, boolean loadTheme) {
        initVars();
        // Maps each component type name to the class to instantiate. These calls come before any
        // form is built below, so every form of this UI can only use these six types unless more
        // are registered.
        UIBuilder.registerCustomComponent("Container", com.codename1.ui.Container.class);
        UIBuilder.registerCustomComponent("Form", com.codename1.ui.Form.class);
        UIBuilder.registerCustomComponent("Button", com.codename1.ui.Button.class);
        UIBuilder.registerCustomComponent("Label", com.codename1.ui.Label.class);
        UIBuilder.registerCustomComponent("Tabs", com.codename1.ui.Tabs.class);
        UIBuilder.registerCustomComponent("SpanLabel", com.codename1.components.SpanLabel.class);
        if(loadTheme) {
            if(res == null) {
                try {
                    if(resPath.endsWith(".res")) {
                        res = Resources.open(resPath);
                        // The file is opened on its own, so no layer is put over it. The printed
                        // warning asks for the name without the extension.
                        System.out.println("Warning: you should construct the state machine without the .res extension to allow theme overlays");
                    } else {
                        // For example, "/theme" goes through openLayered, while "/theme.res" goes
                        // through Resources.open above.
                        res = Resources.openLayered(resPath);
                    }
                } catch(java.io.IOException err) { err.printStackTrace(); }
            }
            // Installed before the first form is created or shown in either branch below.
            initTheme(res);
        }
        if(res != null) {
            // The path and the Resources are stored before initVars(res) and showForm run, so both
            // already see the resource file set.
            setResourceFilePath(resPath);
            setResourceFile(res);
            initVars(res);
            // Shows the form named by getFirstFormName, which is "Main" unless a subclass
            // overrides it. The null argument means no source command. The shown form is returned
            // as a Container.
            return showForm(getFirstFormName(), null);
        } else {
            // No resource is available, so createContainer builds the first form from resPath by
            // name. Because showForm is not used on this path, beforeShow, show and postShow are
            // called here in that order.
            Form f = (Form)createContainer(resPath, getFirstFormName());
            // initVars receives whatever fetchResourceFile returns at this point, which can differ
            // from the null res above.
            initVars(fetchResourceFile());
            beforeShow(f);
            f.show();
            postShow(f);
            return f;
        }
    }

    /**
     * Name of the form startApp shows first; override it to start somewhere else. createWidget
     * does not call this and always builds "Main".
     */
    protected String getFirstFormName() {
        return "Main";
    }

    /**
     * Does the same registration and theme steps as startApp, but only builds the "Main" container
     * and returns it without showing it. No before or post hook runs, initVars(Resources) is not
     * called, and resPath is always opened as layered whatever its extension. Only the theme comes
     * from res; the container itself is built from resPath.
     */
    public Container createWidget(Resources res, String resPath, boolean loadTheme) {
        initVars();
        UIBuilder.registerCustomComponent("Container", com.codename1.ui.Container.class);
        UIBuilder.registerCustomComponent("Form", com.codename1.ui.Form.class);
        UIBuilder.registerCustomComponent("Button", com.codename1.ui.Button.class);
        UIBuilder.registerCustomComponent("Label", com.codename1.ui.Label.class);
        UIBuilder.registerCustomComponent("Tabs", com.codename1.ui.Tabs.class);
        UIBuilder.registerCustomComponent("SpanLabel", com.codename1.components.SpanLabel.class);
        if(loadTheme) {
            if(res == null) {
                try {
                    res = Resources.openLayered(resPath);
                } catch(java.io.IOException err) { err.printStackTrace(); }
            }
            initTheme(res);
        }
        return createContainer(resPath, "Main");
    }

    /**
     * Installs the first theme listed in res as the global theme. A resource that lists no themes
     * leaves the current theme as it is, and any other themes in the file are ignored.
     */
    protected void initTheme(Resources res) {
            String[] themes = res.getThemeResourceNames();
            if(themes != null && themes.length > 0) {
                UIManager.getInstance().setThemeProps(res.getTheme(themes[0]));
            }
    }

    /**
     * Loads nothing: no resource, no theme and no form. A caller using this constructor must call
     * startApp or createWidget itself before any form appears.
     */
    public StateMachineBase() {
    }

    /**
     * Opens resPath and applies its theme; see startApp for how the extension decides between a
     * plain and a layered open.
     */
    public StateMachineBase(String resPath) {
        this(null, resPath, true);
    }

    /**
     * Uses a resource that is already open. resPath stays null, and that null is what
     * setResourceFilePath receives.
     */
    public StateMachineBase(Resources res) {
        this(res, null, true);
    }

    /**
     * With loadTheme false, nothing is opened, so res stays null and startApp builds the first
     * form through createContainer(resPath, ...) instead of showForm. The theme is then left as it
     * is.
     */
    public StateMachineBase(String resPath, boolean loadTheme) {
        this(null, resPath, loadTheme);
    }

    /**
     * With loadTheme false, the theme in res is not applied, but res is still used to show the
     * first form through showForm.
     */
    public StateMachineBase(Resources res, boolean loadTheme) {
        this(res, null, loadTheme);
    }

    /**
     * Searches only the tree below root. Returns null when no component has the name "Container9".
     * If the component with that name is not a Container, the cast throws a ClassCastException.
     */
    public com.codename1.ui.Container findContainer9(Component root) {
        return (com.codename1.ui.Container)findByName("Container9", root);
    }

    /**
     * Searches the form currently on the Display first. While a before-show hook runs, the form
     * being prepared is not current yet, so aboutToShowThisContainer is searched next. Outside
     * those hooks the field is null and only the current form is searched.
     */
    public com.codename1.ui.Container findContainer9() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container9", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container9", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainerLayer(Component root) {
        return (com.codename1.ui.Container)findByName("ContainerLayer", root);
    }

    public com.codename1.ui.Container findContainerLayer() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("ContainerLayer", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("ContainerLayer", aboutToShowThisContainer);
        }
        return cmp;
    }

    /**
     * As with the Container finders, the cast requires the component named "Button1" to be a
     * Button.
     */
    public com.codename1.ui.Button findButton1(Component root) {
        return (com.codename1.ui.Button)findByName("Button1", root);
    }

    public com.codename1.ui.Button findButton1() {
        com.codename1.ui.Button cmp = (com.codename1.ui.Button)findByName("Button1", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Button)findByName("Button1", aboutToShowThisContainer);
        }
        return cmp;
    }

    /**
     * Matches the component whose name is exactly "Label". That is a name set on the component,
     * not its type, so other Label components are not found.
     */
    public com.codename1.ui.Label findLabel(Component root) {
        return (com.codename1.ui.Label)findByName("Label", root);
    }

    /**
     * Returns null when neither the current form nor the form being prepared contains a component
     * named "Label".
     */
    public com.codename1.ui.Label findLabel() {
        com.codename1.ui.Label cmp = (com.codename1.ui.Label)findByName("Label", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Label)findByName("Label", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer11(Component root) {
        return (com.codename1.ui.Container)findByName("Container11", root);
    }

    public com.codename1.ui.Container findContainer11() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container11", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container11", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer3(Component root) {
        return (com.codename1.ui.Container)findByName("Container3", root);
    }

    public com.codename1.ui.Container findContainer3() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container3", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container3", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer10(Component root) {
        return (com.codename1.ui.Container)findByName("Container10", root);
    }

    public com.codename1.ui.Container findContainer10() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container10", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container10", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer4(Component root) {
        return (com.codename1.ui.Container)findByName("Container4", root);
    }

    public com.codename1.ui.Container findContainer4() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container4", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container4", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer1(Component root) {
        return (com.codename1.ui.Container)findByName("Container1", root);
    }

    public com.codename1.ui.Container findContainer1() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container1", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container1", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer13(Component root) {
        return (com.codename1.ui.Container)findByName("Container13", root);
    }

    public com.codename1.ui.Container findContainer13() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container13", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container13", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer2(Component root) {
        return (com.codename1.ui.Container)findByName("Container2", root);
    }

    public com.codename1.ui.Container findContainer2() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container2", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container2", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer7(Component root) {
        return (com.codename1.ui.Container)findByName("Container7", root);
    }

    public com.codename1.ui.Container findContainer7() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container7", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container7", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer8(Component root) {
        return (com.codename1.ui.Container)findByName("Container8", root);
    }

    public com.codename1.ui.Container findContainer8() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container8", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container8", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer5(Component root) {
        return (com.codename1.ui.Container)findByName("Container5", root);
    }

    public com.codename1.ui.Container findContainer5() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container5", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container5", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer17(Component root) {
        return (com.codename1.ui.Container)findByName("Container17", root);
    }

    public com.codename1.ui.Container findContainer17() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container17", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container17", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer6(Component root) {
        return (com.codename1.ui.Container)findByName("Container6", root);
    }

    public com.codename1.ui.Container findContainer6() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container6", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container6", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Container findContainer(Component root) {
        return (com.codename1.ui.Container)findByName("Container", root);
    }

    public com.codename1.ui.Container findContainer() {
        com.codename1.ui.Container cmp = (com.codename1.ui.Container)findByName("Container", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Container)findByName("Container", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Button findButton(Component root) {
        return (com.codename1.ui.Button)findByName("Button", root);
    }

    public com.codename1.ui.Button findButton() {
        com.codename1.ui.Button cmp = (com.codename1.ui.Button)findByName("Button", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Button)findByName("Button", aboutToShowThisContainer);
        }
        return cmp;
    }

    /**
     * The root version lets a hook search a form or container it already holds, without depending
     * on what the Display currently shows.
     */
    public com.codename1.ui.Tabs findTabs3(Component root) {
        return (com.codename1.ui.Tabs)findByName("Tabs3", root);
    }

    public com.codename1.ui.Tabs findTabs3() {
        com.codename1.ui.Tabs cmp = (com.codename1.ui.Tabs)findByName("Tabs3", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Tabs)findByName("Tabs3", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Tabs findTabs2(Component root) {
        return (com.codename1.ui.Tabs)findByName("Tabs2", root);
    }

    public com.codename1.ui.Tabs findTabs2() {
        com.codename1.ui.Tabs cmp = (com.codename1.ui.Tabs)findByName("Tabs2", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Tabs)findByName("Tabs2", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Tabs findTabs1(Component root) {
        return (com.codename1.ui.Tabs)findByName("Tabs1", root);
    }

    public com.codename1.ui.Tabs findTabs1() {
        com.codename1.ui.Tabs cmp = (com.codename1.ui.Tabs)findByName("Tabs1", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Tabs)findByName("Tabs1", aboutToShowThisContainer);
        }
        return cmp;
    }

    /**
     * Name lookup is exact and case-sensitive, so "BotonMasPersona" only matches a component given
     * exactly that name.
     */
    public com.codename1.ui.Button findBotonMasPersona(Component root) {
        return (com.codename1.ui.Button)findByName("BotonMasPersona", root);
    }

    /**
     * Gives the same result as findBotonMasPersona(root) when the current form, or during
     * before-show the prepared form, is used as root.
     */
    public com.codename1.ui.Button findBotonMasPersona() {
        com.codename1.ui.Button cmp = (com.codename1.ui.Button)findByName("BotonMasPersona", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Button)findByName("BotonMasPersona", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Button findBotonPersonaliza(Component root) {
        return (com.codename1.ui.Button)findByName("BotonPersonaliza", root);
    }

    public com.codename1.ui.Button findBotonPersonaliza() {
        com.codename1.ui.Button cmp = (com.codename1.ui.Button)findByName("BotonPersonaliza", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Button)findByName("BotonPersonaliza", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Tabs findTabs(Component root) {
        return (com.codename1.ui.Tabs)findByName("Tabs", root);
    }

    public com.codename1.ui.Tabs findTabs() {
        com.codename1.ui.Tabs cmp = (com.codename1.ui.Tabs)findByName("Tabs", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Tabs)findByName("Tabs", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Button findBtnPersonalizar(Component root) {
        return (com.codename1.ui.Button)findByName("BtnPersonalizar", root);
    }

    public com.codename1.ui.Button findBtnPersonalizar() {
        com.codename1.ui.Button cmp = (com.codename1.ui.Button)findByName("BtnPersonalizar", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Button)findByName("BtnPersonalizar", aboutToShowThisContainer);
        }
        return cmp;
    }

    public com.codename1.ui.Button findButton2(Component root) {
        return (com.codename1.ui.Button)findByName("Button2", root);
    }

    public com.codename1.ui.Button findButton2() {
        com.codename1.ui.Button cmp = (com.codename1.ui.Button)findByName("Button2", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.ui.Button)findByName("Button2", aboutToShowThisContainer);
        }
        return cmp;
    }

    /**
     * The SpanLabel class comes from the components package, not from the ui package the other
     * finders cast to.
     */
    public com.codename1.components.SpanLabel findSpanLabel2(Component root) {
        return (com.codename1.components.SpanLabel)findByName("SpanLabel2", root);
    }

    /**
     * The fallback to aboutToShowThisContainer applies only when the search of the current form
     * finds nothing.
     */
    public com.codename1.components.SpanLabel findSpanLabel2() {
        com.codename1.components.SpanLabel cmp = (com.codename1.components.SpanLabel)findByName("SpanLabel2", Display.getInstance().getCurrent());
        if(cmp == null && aboutToShowThisContainer != null) {
            cmp = (com.codename1.components.SpanLabel)findByName("SpanLabel2", aboutToShowThisContainer);
        }
        return cmp;
    }

    /**
     * Id of the only command that processCommand's switch recognizes; a command with this id is
     * offered to onMainSalir first.
     */
    public static final int COMMAND_MainSalir = 1;

    /**
     * Return true to consume the event, which ends processCommand at once. The default false lets
     * the event continue to handleComponentAction.
     */
    protected boolean onMainSalir() {
        return false;
    }

    /**
     * Commands whose id is not COMMAND_MainSalir skip the switch. The event then reaches
     * handleComponentAction only when it has a source component, so a command fired without one
     * ends here with no further call.
     */
    protected void processCommand(ActionEvent ev, Command cmd) {
        switch(cmd.getId()) {
            case COMMAND_MainSalir:
                if(onMainSalir()) {
                    ev.consume();
                    return;
                }
                break;

        }
        if(ev.getComponent() != null) {
            handleComponentAction(ev.getComponent(), ev);
        }
    }

    /**
     * Calls the exit method matching the form's name, then clears aboutToShowThisContainer. A name
     * matching none of the six does nothing, and because each check is written as
     * "Name".equals(name), a null form name gives false rather than a NullPointerException.
     */
    protected void exitForm(Form f) {
        if("Publi".equals(f.getName())) {
            exitPubli(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Titulo".equals(f.getName())) {
            exitTitulo(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Portal".equals(f.getName())) {
            exitPortal(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("ListaNoticias".equals(f.getName())) {
            exitListaNoticias(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Cargando".equals(f.getName())) {
            exitCargando(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Main".equals(f.getName())) {
            exitMain(f);
            aboutToShowThisContainer = null;
            return;
        }

            return;
    }


    /**
     * Empty hooks for subclasses; exitForm calls the one whose form name matches, for example
     * exitMain for a form named "Main".
     */
    protected void exitPubli(Form f) {
    }


    protected void exitTitulo(Form f) {
    }


    protected void exitPortal(Form f) {
    }


    protected void exitListaNoticias(Form f) {
    }


    protected void exitCargando(Form f) {
    }


    protected void exitMain(Form f) {
    }

    /**
     * Stores f in aboutToShowThisContainer before calling the matching before method, so the
     * no-argument find methods can reach the form's components while it is not yet shown. The
     * field is cleared as soon as that method returns.
     */
    protected void beforeShow(Form f) {
    aboutToShowThisContainer = f;
        if("Publi".equals(f.getName())) {
            beforePubli(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Titulo".equals(f.getName())) {
            beforeTitulo(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Portal".equals(f.getName())) {
            beforePortal(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("ListaNoticias".equals(f.getName())) {
            beforeListaNoticias(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Cargando".equals(f.getName())) {
            beforeCargando(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Main".equals(f.getName())) {
            beforeMain(f);
            aboutToShowThisContainer = null;
            return;
        }

            return;
    }


    /**
     * Runs while aboutToShowThisContainer holds the form, so calls such as findTabs() can already
     * find components of the form being shown.
     */
    protected void beforePubli(Form f) {
    }


    protected void beforeTitulo(Form f) {
    }


    protected void beforePortal(Form f) {
    }


    protected void beforeListaNoticias(Form f) {
    }


    protected void beforeCargando(Form f) {
    }


    protected void beforeMain(Form f) {
    }

    /**
     * Same dispatch as beforeShow, but for a container passed in by name instead of a form; the
     * matching beforeContainer method sees the container through aboutToShowThisContainer.
     */
    protected void beforeShowContainer(Container c) {
        aboutToShowThisContainer = c;
        if("Publi".equals(c.getName())) {
            beforeContainerPubli(c);
            aboutToShowThisContainer = null;
            return;
        }

        if("Titulo".equals(c.getName())) {
            beforeContainerTitulo(c);
            aboutToShowThisContainer = null;
            return;
        }

        if("Portal".equals(c.getName())) {
            beforeContainerPortal(c);
            aboutToShowThisContainer = null;
            return;
        }

        if("ListaNoticias".equals(c.getName())) {
            beforeContainerListaNoticias(c);
            aboutToShowThisContainer = null;
            return;
        }

        if("Cargando".equals(c.getName())) {
            beforeContainerCargando(c);
            aboutToShowThisContainer = null;
            return;
        }

        if("Main".equals(c.getName())) {
            beforeContainerMain(c);
            aboutToShowThisContainer = null;
            return;
        }

            return;
    }


    protected void beforeContainerPubli(Container c) {
    }


    protected void beforeContainerTitulo(Container c) {
    }


    protected void beforeContainerPortal(Container c) {
    }


    protected void beforeContainerListaNoticias(Container c) {
    }


    protected void beforeContainerCargando(Container c) {
    }


    protected void beforeContainerMain(Container c) {
    }

    /**
     * Unlike beforeShow, this does not set the field first. In startApp it is called right after
     * f.show(), so the form is already current on the Display. The field is still cleared after a
     * matching post method.
     */
    protected void postShow(Form f) {
        if("Publi".equals(f.getName())) {
            postPubli(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Titulo".equals(f.getName())) {
            postTitulo(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Portal".equals(f.getName())) {
            postPortal(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("ListaNoticias".equals(f.getName())) {
            postListaNoticias(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Cargando".equals(f.getName())) {
            postCargando(f);
            aboutToShowThisContainer = null;
            return;
        }

        if("Main".equals(f.getName())) {
            postMain(f);
            aboutToShowThisContainer = null;
            return;
        }

            return;
    }


    protected void postPubli(Form f) {
    }


    protected void postTitulo(Form f) {
    }


    protected void postPortal(Form f) {
    }


    protected void postListaNoticias(Form f) {
    }


    protected void postCargando(Form f) {
    }


    protected void postMain(Form f) {
    }

    /**
     * Container version of postShow; it clears aboutToShowThisContainer after a matching
     * postContainer method and changes nothing when no name matches.
     */
    protected void postShowContainer(Container c) {
        if("Publi".equals(c.getName())) {
            postContainerPubli(c);
            aboutToShowThisContainer = null;
            return;
        }

        if("Titulo".equals(c.getName())) {
            postContainerTitulo(c);
            aboutToShowThisContainer = null;
            return;
        }

        if("Portal".equals(c.getName())) {
            postContainerPortal(c);
            aboutToShowThisContainer = null;
            return;
        }

        if("ListaNoticias".equals(c.getName())) {
            postContainerListaNoticias(c);
            aboutToShowThisContainer = null;
            return;
        }

        if("Cargando".equals(c.getName())) {
            postContainerCargando(c);
            aboutToShowThisContainer = null;
            return;
        }

        if("Main".equals(c.getName())) {
            postContainerMain(c);
            aboutToShowThisContainer = null;
            return;
        }

            return;
    }


    protected void postContainerPubli(Container c) {
    }


    protected void postContainerTitulo(Container c) {
    }


    protected void postContainerPortal(Container c) {
    }


    protected void postContainerListaNoticias(Container c) {
    }


    protected void postContainerCargando(Container c) {
    }


    protected void postContainerMain(Container c) {
    }

    /**
     * Gets only the root's name, not a component, so the onCreate methods take no argument. The
     * same six names are checked as in the other dispatchers.
     */
    protected void onCreateRoot(String rootName) {
        if("Publi".equals(rootName)) {
            onCreatePubli();
            aboutToShowThisContainer = null;
            return;
        }

        if("Titulo".equals(rootName)) {
            onCreateTitulo();
            aboutToShowThisContainer = null;
            return;
        }

        if("Portal".equals(rootName)) {
            onCreatePortal();
            aboutToShowThisContainer = null;
            return;
        }

        if("ListaNoticias".equals(rootName)) {
            onCreateListaNoticias();
            aboutToShowThisContainer = null;
            return;
        }

        if("Cargando".equals(rootName)) {
            onCreateCargando();
            aboutToShowThisContainer = null;
            return;
        }

        if("Main".equals(rootName)) {
            onCreateMain();
            aboutToShowThisContainer = null;
            return;
        }

            return;
    }


    protected void onCreatePubli() {
    }


    protected void onCreateTitulo() {
    }


    protected void onCreatePortal() {
    }


    protected void onCreateListaNoticias() {
    }


    protected void onCreateCargando() {
    }


    protected void onCreateMain() {
    }

    /**
     * Starts from the map returned by the superclass and lets the matching getState method add
     * entries to h. The same map is returned on every path, also when no name matches.
     */
    protected Hashtable getFormState(Form f) {
        Hashtable h = super.getFormState(f);
        if("Publi".equals(f.getName())) {
            getStatePubli(f, h);
            aboutToShowThisContainer = null;
            return h;
        }

        if("Titulo".equals(f.getName())) {
            getStateTitulo(f, h);
            aboutToShowThisContainer = null;
            return h;
        }

        if("Portal".equals(f.getName())) {
            getStatePortal(f, h);
            aboutToShowThisContainer = null;
            return h;
        }

        if("ListaNoticias".equals(f.getName())) {
            getStateListaNoticias(f, h);
            aboutToShowThisContainer = null;
            return h;
        }

        if("Cargando".equals(f.getName())) {
            getStateCargando(f, h);
            aboutToShowThisContainer = null;
            return h;
        }

        if("Main".equals(f.getName())) {
            getStateMain(f, h);
            aboutToShowThisContainer = null;
            return h;
        }

            return h;
    }


    /**
     * Entries put into h here become part of the map getFormState returns for a form named
     * "Publi".
     */
    protected void getStatePubli(Form f, Hashtable h) {
    }


    protected void getStateTitulo(Form f, Hashtable h) {
    }


    protected void getStatePortal(Form f, Hashtable h) {
    }


    protected void getStateListaNoticias(Form f, Hashtable h) {
    }


    protected void getStateCargando(Form f, Hashtable h) {
    }


    protected void getStateMain(Form f, Hashtable h) {
    }

    /**
     * The superclass restores its part first, and only then does the matching setState method read
     * from state. So a subclass method runs after the built-in restore.
     */
    protected void setFormState(Form f, Hashtable state) {
        super.setFormState(f, state);
        if("Publi".equals(f.getName())) {
            setStatePubli(f, state);
            aboutToShowThisContainer = null;
            return;
        }

        if("Titulo".equals(f.getName())) {
            setStateTitulo(f, state);
            aboutToShowThisContainer = null;
            return;
        }

        if("Portal".equals(f.getName())) {
            setStatePortal(f, state);
            aboutToShowThisContainer = null;
            return;
        }

        if("ListaNoticias".equals(f.getName())) {
            setStateListaNoticias(f, state);
            aboutToShowThisContainer = null;
            return;
        }

        if("Cargando".equals(f.getName())) {
            setStateCargando(f, state);
            aboutToShowThisContainer = null;
            return;
        }

        if("Main".equals(f.getName())) {
            setStateMain(f, state);
            aboutToShowThisContainer = null;
            return;
        }

            return;
    }


    /**
     * Receives the same state map the superclass has just restored from.
     */
    protected void setStatePubli(Form f, Hashtable state) {
    }


    protected void setStateTitulo(Form f, Hashtable state) {
    }


    protected void setStatePortal(Form f, Hashtable state) {
    }


    protected void setStateListaNoticias(Form f, Hashtable state) {
    }


    protected void setStateCargando(Form f, Hashtable state) {
    }


    protected void setStateMain(Form f, Hashtable state) {
    }

    /**
     * Sends a component event to the on<Root>_<Name>Action method chosen by the name of the
     * component's root ancestor and the component's own name. For example, a component named
     * "Button1" under root "Main" calls onMain_Button1Action. The same name under "ListaNoticias"
     * calls onListaNoticias_Button1Action, and under any other root nothing runs. Events with no
     * root ancestor, or with an unnamed root, are dropped.
     */
    protected void handleComponentAction(Component c, ActionEvent event) {
        Container rootContainerAncestor = getRootAncestor(c);
        if(rootContainerAncestor == null) return;
        String rootContainerName = rootContainerAncestor.getName();
        // If the parent has a lead parent whose class is a subclass of Container rather than
        // Container itself, that lead component takes c's place. Its name is then matched instead
        // of the name of the component that fired.
        Container leadParentContainer = c.getParent().getLeadParent();
        if(leadParentContainer != null && leadParentContainer.getClass() != Container.class) {
            c = c.getParent().getLeadParent();
        }
        // The root name is checked for null only after the lead-parent step. Only the roots
        // "ListaNoticias" and "Main" have handlers below.
        if(rootContainerName == null) return;
        if(rootContainerName.equals("ListaNoticias")) {
            if("Button".equals(c.getName())) {
                onListaNoticias_ButtonAction(c, event);
                return;
            }
            if("Button1".equals(c.getName())) {
                onListaNoticias_Button1Action(c, event);
                return;
            }
            if("Button2".equals(c.getName())) {
                onListaNoticias_Button2Action(c, event);
                return;
            }
            if("BotonPersonaliza".equals(c.getName())) {
                onListaNoticias_BotonPersonalizaAction(c, event);
                return;
            }
            if("BotonMasPersona".equals(c.getName())) {
                onListaNoticias_BotonMasPersonaAction(c, event);
                return;
            }
            if("BtnPersonalizar".equals(c.getName())) {
                onListaNoticias_BtnPersonalizarAction(c, event);
                return;
            }
        }
        // Only "Button" and "Button1" are handled under Main. A component named, for example,
        // "Button2" under Main calls nothing.
        if(rootContainerName.equals("Main")) {
            if("Button".equals(c.getName())) {
                onMain_ButtonAction(c, event);
                return;
            }
            if("Button1".equals(c.getName())) {
                onMain_Button1Action(c, event);
                return;
            }
        }
    }

      /**
       * Empty action methods for subclasses. Each one runs only for a component with that name
       * under a root with that name.
       */
      protected void onListaNoticias_ButtonAction(Component c, ActionEvent event) {
      }

      protected void onListaNoticias_Button1Action(Component c, ActionEvent event) {
      }

      protected void onListaNoticias_Button2Action(Component c, ActionEvent event) {
      }

      protected void onListaNoticias_BotonPersonalizaAction(Component c, ActionEvent event) {
      }

      protected void onListaNoticias_BotonMasPersonaAction(Component c, ActionEvent event) {
      }

      protected void onListaNoticias_BtnPersonalizarAction(Component c, ActionEvent event) {
      }

      /**
       * Called for the component named "Button" under root "Main", after the lead-parent
       * substitution above.
       */
      protected void onMain_ButtonAction(Component c, ActionEvent event) {
      }

      protected void onMain_Button1Action(Component c, ActionEvent event) {
      }

}
