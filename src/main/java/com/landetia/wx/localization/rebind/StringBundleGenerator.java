/*
 * Runs at GWT compile time to write, in the interface's package, a class that implements a
 * StringBundle interface. generate checks the type, creates the source file at most once per
 * compile and hands each overridable method to writeMethod. writeMethod turns the method's Default
 * text into a returned Java string concatenation. A method without a Default text, or with a
 * placeholder number beyond its parameters, stops the compile with an error.
 */
package com.landetia.wx.localization.rebind;

import com.google.gwt.core.ext.Generator;
import com.google.gwt.core.ext.GeneratorContext;
import com.google.gwt.core.ext.TreeLogger;
import com.google.gwt.core.ext.UnableToCompleteException;
import com.google.gwt.core.ext.typeinfo.JClassType;
import com.google.gwt.core.ext.typeinfo.JMethod;
import com.google.gwt.core.ext.typeinfo.JParameter;
import com.google.gwt.user.rebind.ClassSourceFileComposerFactory;
import com.google.gwt.user.rebind.SourceWriter;
import com.landetia.wx.localization.StringBundle;

import java.io.PrintWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements a StringBundle interface: each method returns its Default text, with each {n}
 * replaced by argument n.
 */
public class StringBundleGenerator extends Generator {

    /**
     * Matches {n} where n is one or more digits, captured as group 1.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\d+)\\}");

    @Override
    public String generate(TreeLogger logger, GeneratorContext context, String typeName)
            throws UnableToCompleteException {
        JClassType type = context.getTypeOracle().findType(typeName);
        if (type == null || type.isInterface() == null) {
            logger.log(TreeLogger.ERROR, typeName + " is not an interface");
            throw new UnableToCompleteException();
        }
        String packageName = type.getPackage().getName();
        // A nested interface Outer.Inner gives Outer_InnerImpl, so the generated class name has no
        // dot.
        String simpleName = type.getName().replace('.', '_') + "Impl";
        PrintWriter printWriter = context.tryCreate(logger, packageName, simpleName);
        if (printWriter == null) {
            // Already generated in this compile.
            return packageName + "." + simpleName;
        }
        ClassSourceFileComposerFactory factory = new ClassSourceFileComposerFactory(packageName, simpleName);
        factory.addImplementedInterface(type.getQualifiedSourceName());
        SourceWriter writer = factory.createSourceWriter(context, printWriter);
        for (JMethod method : type.getOverridableMethods()) {
            writeMethod(logger, writer, method);
        }
        writer.commit(logger);
        return packageName + "." + simpleName;
    }

    private void writeMethod(TreeLogger logger, SourceWriter writer, JMethod method)
            throws UnableToCompleteException {
        StringBundle.Default text = method.getAnnotation(StringBundle.Default.class);
        if (text == null) {
            logger.log(TreeLogger.ERROR, "No @Default text on " + method.getReadableDeclaration());
            throw new UnableToCompleteException();
        }
        JParameter[] parameters = method.getParameters();
        StringBuilder expression = new StringBuilder();
        Matcher matcher = PLACEHOLDER.matcher(text.value());
        int end = 0;
        // Example: "Logout from {0}" with a parameter named name produces "Logout from " +
        // String.valueOf(name) + "" once the tail is appended after the loop.
        while (matcher.find()) {
            int index = Integer.parseInt(matcher.group(1));
            // Placeholders count from zero, so with two parameters only {0} and {1} pass; a number
            // may repeat and a parameter may go unused.
            if (index >= parameters.length) {
                logger.log(TreeLogger.ERROR, "No argument " + index + " for " + method.getReadableDeclaration());
                throw new UnableToCompleteException();
            }
            expression.append('"').append(escape(text.value().substring(end, matcher.start())))
                    .append("\" + String.valueOf(").append(parameters[index].getName()).append(") + ");
            // The next literal piece starts after this placeholder, so text between placeholders
            // and after the last one is kept.
            end = matcher.end();
        }
        expression.append('"').append(escape(text.value().substring(end))).append('"');

        writer.println(method.getReadableDeclaration(false, true, false, false, true) + " {");
        writer.indentln("return " + expression + ";");
        writer.println("}");
    }
}
