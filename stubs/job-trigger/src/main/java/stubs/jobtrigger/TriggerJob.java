// Stand-in for the xxl-job admin, a server that commands other machines (not rebuilt): like the admin of
// xxl-job 2.1.2 it calls ExecutorBiz.run(TriggerParam) over xxl-rpc on an executor and prints the reply.
// Usage: TriggerJob <handler name> [executor address, default http://127.0.0.1:9999/] [access token]
package stubs.jobtrigger;

import com.xxl.job.core.biz.ExecutorBiz;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.biz.model.TriggerParam;
import com.xxl.job.core.enums.ExecutorBlockStrategyEnum;
import com.xxl.job.core.executor.XxlJobExecutor;
import com.xxl.job.core.glue.GlueTypeEnum;
import com.xxl.rpc.remoting.invoker.call.CallType;
import com.xxl.rpc.remoting.invoker.reference.XxlRpcReferenceBean;
import com.xxl.rpc.remoting.invoker.route.LoadBalance;
import com.xxl.rpc.remoting.net.impl.netty_http.client.NettyHttpClient;

public class TriggerJob {

    public static void main(String[] args) throws Exception {
        XxlRpcReferenceBean reference = new XxlRpcReferenceBean();
        reference.setClient(NettyHttpClient.class);
        reference.setSerializer(XxlJobExecutor.getSerializer().getClass());
        reference.setCallType(CallType.SYNC);
        reference.setLoadBalance(LoadBalance.ROUND);
        reference.setIface(ExecutorBiz.class);
        reference.setTimeout(3000);
        reference.setAddress(args.length > 1 ? args[1] : "http://127.0.0.1:9999/");
        reference.setAccessToken(args.length > 2 ? args[2] : "");
        ExecutorBiz executor = (ExecutorBiz) reference.getObject();

        TriggerParam trigger = new TriggerParam();
        // one job id per handler, as the admin has one job per handler: the executor stops a job's thread when its handler changes
        trigger.setJobId(args[0].hashCode() & Integer.MAX_VALUE);
        trigger.setExecutorHandler(args[0]);
        trigger.setExecutorParams("");
        trigger.setGlueType(GlueTypeEnum.BEAN.name());
        trigger.setExecutorBlockStrategy(ExecutorBlockStrategyEnum.SERIAL_EXECUTION.name());
        trigger.setLogId(System.currentTimeMillis());
        trigger.setLogDateTime(System.currentTimeMillis());
        trigger.setBroadcastTotal(1);
        // accepted means queued: the handler runs afterwards on the executor (its result is in the service's log)
        ReturnT<String> reply = executor.run(trigger);
        System.out.println("code=" + reply.getCode() + " msg=" + reply.getMsg());
        System.exit(reply.getCode() == ReturnT.SUCCESS_CODE ? 0 : 1);
    }
}
