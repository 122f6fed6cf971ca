package restx.log.admin;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.FileAppender;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import restx.annotations.GET;
import restx.annotations.PUT;
import restx.security.RolesAllowed;

/** Reads the log, lists the loggers and changes their levels, in logback. */
public class LogAdminResource {
    /** The content of the files written by the file appenders of the root logger. */
    @GET("/@/logs")
    @RolesAllowed("restx-admin")
    public String getLogs() throws IOException {
        StringBuilder logs = new StringBuilder();
        Iterator<Appender<ILoggingEvent>> appenders =
                context().getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME).iteratorForAppenders();
        while (appenders.hasNext()) {
            Appender<ILoggingEvent> appender = appenders.next();
            if (appender instanceof FileAppender) {
                String file = ((FileAppender<ILoggingEvent>) appender).getFile();
                logs.append(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            }
        }
        return logs.toString();
    }

    /** Every logger, with its effective level. */
    @GET("/@/loggers")
    @RolesAllowed("restx-admin")
    public Iterable<Logger> getLoggers() {
        ImmutableList.Builder<Logger> loggers = ImmutableList.builder();
        for (ch.qos.logback.classic.Logger logger : context().getLoggerList()) {
            loggers.add(toLogger(logger));
        }
        return loggers.build();
    }

    /** Sets the named logger's level; a level that logback does not know is refused. */
    @PUT("/@/loggers/{name}")
    @RolesAllowed("restx-admin")
    public Logger updateLogger(String name, Logger logger) {
        Level level = Level.toLevel(logger.level, null);
        Preconditions.checkArgument(level != null, "unknown level %s", logger.level);
        ch.qos.logback.classic.Logger target = context().getLogger(name);
        target.setLevel(level);
        return toLogger(target);
    }

    private static LoggerContext context() {
        return (LoggerContext) LoggerFactory.getILoggerFactory();
    }

    private static Logger toLogger(ch.qos.logback.classic.Logger logger) {
        Logger answer = new Logger();
        answer.name = logger.getName();
        answer.level = logger.getEffectiveLevel().toString();
        return answer;
    }

    /** A logger's name and level, as read and written in JSON. */
    public static class Logger {
        public String name;
        public String level;
    }
}
