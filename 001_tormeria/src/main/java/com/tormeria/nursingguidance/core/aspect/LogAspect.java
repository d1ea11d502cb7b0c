/*
 * Logs calls to public methods of classes directly in the core.api package; AspectJ's trailing .*
 * does not reach subpackages. Before each call it stores a start time for the current thread and
 * logs the description, method name, URL, client address, HTTP method and arguments. After a
 * normal return it logs the result as JSON and the elapsed milliseconds. The two advices share
 * only the thread-local start time, so they must run on the same thread around one invocation.
 */
package com.tormeria.nursingguidance.core.aspect;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiOperation;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Lower order values run earlier among ordered aspects, so 5 fixes where this advice runs relative
 * to them.
 */
@Order(5)
@Aspect
@Component
public class LogAspect {

    private static final Logger log = LoggerFactory.getLogger(LogAspect.class);

    /**
     * The aspect is a singleton shared by concurrent requests, so each thread keeps its own start
     * time.
     */
    ThreadLocal<Long> startTime = new ThreadLocal<>();

    /**
     * 声明一个Pointcut,并指定拦截规则一般是注解或者特定的方法
     */
    @Pointcut("execution(public * com.tormeria.nursingguidance.core.api.*.*(..))")
    public void logPointcut() {
    }

    /**
     * 声明了 @Before 注解的方法是前置增强处理。@Before 只有一个属性 value
     * 此处为 aspectJ 定义的 pointcut 表达式。
     */
    @Before("logPointcut()")
    public void doBefore(JoinPoint joinPoint) throws Throwable {
        startTime.set(System.currentTimeMillis());
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        // The cast assumes the call runs inside a servlet request; outside one, the holder has no
        // request attributes.
        ServletRequestAttributes sra = (ServletRequestAttributes) requestAttributes;
        HttpServletRequest request = sra.getRequest();
        //获取目标方法的所有描述信息
        MethodSignature ms = (MethodSignature) joinPoint.getSignature();
        // The signature's method may come from an interface or proxy, so the method is looked up
        // again on the target class by name and parameter types, which lets annotations placed
        // there be read.
        Method msMethod = ms.getMethod();
        // 获取目标类上声明的被拦截方法
        Method method = joinPoint.getTarget().getClass().getDeclaredMethod(joinPoint.getSignature().getName(), msMethod.getParameterTypes());


        // 获取拦截的方法的相关注解
        ApiOperation apiOperation = method.getAnnotation(ApiOperation.class);

        // The description is read from @ApiOperation on each advised method without a null check.
        // The arguments are joined by Arrays.toString and then wrapped as a JSON string.
        log.info("请求开始===方法描述:{}," +
                        "请求方法:{}," +
                        "请求地址:{}," +
                        "请求ip:{}," +
                        "请求类型:{}," +
                        "请求参数:{}",

                apiOperation.value(),
                joinPoint.getSignature().getName(),
                request.getRequestURL().toString(),
                request.getRemoteAddr(),
                request.getMethod(),
                JSON.toJSONString(Arrays.toString(joinPoint.getArgs())));
    }

    /**
     * 方法返回后执行，如果@AfterThrowing 捕获到 exception ，那么 @AfterReturning 将不回执行
     *
     * @throws Throwable
     */
    @AfterReturning(returning = "ret", pointcut = "logPointcut()")
    public void doAfterReturning(Object ret) throws Throwable {
        // Elapsed time is the current time minus the value doBefore stored for this thread; a
        // start at 1000 ms and a return at 1250 ms logs 250.
        log.info("请求结束===返回值==>{}", JSON.toJSONString(ret));
        // 记录请求耗时
        log.info("=======请求接口所需时间====>{}", JSON.toJSONString(System.currentTimeMillis() - startTime.get()));
    }
 }
